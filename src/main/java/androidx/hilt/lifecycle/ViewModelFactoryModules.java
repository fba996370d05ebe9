package androidx.hilt.lifecycle;

import dagger.Module;

/**
 * Own replacement for the class of the same name in androidx.hilt:hilt-lifecycle-viewmodel
 * 1.0.0-alpha, which no registry serves. BaseApplication_HiltComponents lists these two modules;
 * they held the @ViewModelInject factories, and no such view models exist here, so both are empty.
 */
public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {}

  /**
   * Neither module declares a binding, so Dagger never needs an instance; the private constructors
   * only block construction elsewhere.
   */
  @Module
  public abstract static class ActivityModule {
    private ActivityModule() {}
  }

  @Module
  public static final class FragmentModule {
    private FragmentModule() {}
  }
}
