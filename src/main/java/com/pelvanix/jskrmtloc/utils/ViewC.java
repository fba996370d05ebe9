package com.pelvanix.jskrmtloc.utils;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view component that BaseApplication_HiltComponents.ViewCBuilderModule names. No view is an
 * entry point, so it has no injectors of its own.
 */
@Subcomponent
@ViewScoped
public abstract class ViewC implements ViewComponent, GeneratedComponent {
  /**
   * The builder Hilt uses to create this component for a view; it adds nothing to
   * ViewComponentBuilder.
   */
  @Subcomponent.Builder
  interface Builder extends ViewComponentBuilder {
  }
}
