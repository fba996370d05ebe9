/*
 * Lazily creates an ActivityComponentManager and uses the component it yields to inject
 * DashboardActivity's fields once, when the activity's context becomes available. Both
 * constructors register that listener, so injection is set up whichever constructor the subclass
 * calls. The default view model factory is also passed through DefaultViewModelFactories.
 */
package com.pelvanix.jskrmtloc.ui.dashboard;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * Base class of the @AndroidEntryPoint class, written in the shape of Hilt 2.38.1's generated one: there is no
 * Hilt Gradle plugin here to swap it in, so the class extends it directly.
 */
public abstract class Hilt_DashboardActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a repeated inject() does nothing.
   */
  private boolean injected = false;

  protected Hilt_DashboardActivity() {
    super();
    _initHiltInternal();
  }

  protected Hilt_DashboardActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field is read without the lock, and only a caller that
    // still finds it null under the lock creates the manager, so all callers share one instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The unchecked cast to DashboardActivity assumes this object is that subclass. The component
   * must implement DashboardActivity_GeneratedInjector for the other cast to succeed.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DashboardActivity_GeneratedInjector) this.generatedComponent()).injectDashboardActivity(UnsafeCasts.<DashboardActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
