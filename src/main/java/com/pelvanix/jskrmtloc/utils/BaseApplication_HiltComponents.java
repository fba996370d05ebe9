/*
 * Defines the app's Hilt component tree and links each child to its parent. SingletonC is the root
 * and holds the app-wide modules. ActivityRetainedC and ServiceC sit below it, ActivityC and
 * ViewModelC below ActivityRetainedC, FragmentC and ViewC below ActivityC, and ViewWithFragmentC
 * below FragmentC. Each link is a builder module that names the child in its subcomponents list
 * and binds the child's Builder to Hilt's builder interface. Installing that module in a parent is
 * what makes the child reachable. The injector and entry-point interfaces a component implements
 * let Hilt's managers cast it to inject classes or fetch child builders.
 */
package com.pelvanix.jskrmtloc.utils;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.pelvanix.jskrmtloc.di.AppModule;
import com.pelvanix.jskrmtloc.di.NetworkModule;
import com.pelvanix.jskrmtloc.ui.dashboard.DashboardActivity_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.AssignJobFragment_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.CloseByDeptAttendedFragment_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.CloseByDeptNotFeasibleFragment_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.CloseByVendorAttendedFragment_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.CloseByVendorNotFeasibleFragment_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.CloseComplainAttendedFragment_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.CloseComplainNotFeasibleFragment_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.ImageDialog_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.JobChangeFragment_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.ReAssignJobFragment_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.ReturnJobByVendorFragment_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.TransferZoneFragment_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.complains.ComplaintFragments_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.home.HomeFragments_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.viewmodels.CloseComplainViewModel_HiltModules;
import com.pelvanix.jskrmtloc.ui.viewmodels.ComplainViewModel_HiltModules;
import com.pelvanix.jskrmtloc.ui.viewmodels.JobChangeViewModel_HiltModules;
import com.pelvanix.jskrmtloc.ui.viewmodels.LoginViewModel_HiltModules;
import com.pelvanix.jskrmtloc.ui.viewmodels.SharedViewModel_HiltModules;
import com.pelvanix.jskrmtloc.ui.welcome.ActivitySplash_GeneratedInjector;
import com.pelvanix.jskrmtloc.ui.welcome.LoginActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder only: the private constructor blocks instances, and everything useful is in the nested
 * modules and components.
 */
public final class BaseApplication_HiltComponents {
  private BaseApplication_HiltComponents() {
  }

  /**
   * Each builder module declares its subcomponent and binds that subcomponent's Builder to the
   * matching Hilt builder type. That lets the parent that installs it hand out child builders
   * through Hilt's interface. Moving such a module to another component moves the child in the
   * tree.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Root component. Bindings scoped Singleton, such as any in AppModule or NetworkModule, are kept
   * once here and shared with every component below. Its only children are ActivityRetainedC and
   * ServiceC, reached through the two builder modules it installs.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          BaseApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          BaseApplication_HiltComponents.ServiceCBuilderModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BaseApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Fragment-level component, child of ActivityC through FragmentCBuilderModule, so fragments also
   * see activity-level bindings. It injects each listed fragment and the image dialog, and
   * supplies the default fragment view-model factory. It also builds ViewWithFragmentC for views
   * attached to a fragment. A fragment whose injector interface is not listed here cannot be
   * injected by this component.
   */
  @Subcomponent(
      modules = {
          BaseApplication_HiltComponents.ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements AssignJobFragment_GeneratedInjector,
      CloseByDeptAttendedFragment_GeneratedInjector,
      CloseByDeptNotFeasibleFragment_GeneratedInjector,
      CloseByVendorAttendedFragment_GeneratedInjector,
      CloseByVendorNotFeasibleFragment_GeneratedInjector,
      CloseComplainAttendedFragment_GeneratedInjector,
      CloseComplainNotFeasibleFragment_GeneratedInjector,
      ImageDialog_GeneratedInjector,
      JobChangeFragment_GeneratedInjector,
      ReAssignJobFragment_GeneratedInjector,
      ReturnJobByVendorFragment_GeneratedInjector,
      TransferZoneFragment_GeneratedInjector,
      ComplaintFragments_GeneratedInjector,
      HomeFragments_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentCBuilderModule binds this to FragmentComponentBuilder, and ActivityC exposes it
    // through FragmentComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views created inside a fragment. It installs no modules, so it only reads
   * bindings from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Activity-level component that injects the dashboard, splash and login activities. It supplies
   * the default activity view-model factory and the creator entry point that HiltViewModelFactory
   * uses. It also supplies builders for FragmentC and ViewC, which is what makes those two its
   * children.
   */
  @Subcomponent(
      modules = {
          BaseApplication_HiltComponents.FragmentCBuilderModule.class,
          BaseApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements DashboardActivity_GeneratedInjector,
      ActivitySplash_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Retained component that outlives configuration changes, so its ActivityRetainedScoped bindings
   * survive activity recreation. The view-model KeyModules are installed here, not in ViewModelC,
   * so the key set is readable from the activity before any view model exists. The factory uses
   * that set to decide whether a requested class is served from the Hilt map.
   */
  @Subcomponent(
      modules = {
          BaseApplication_HiltComponents.ActivityCBuilderModule.class,
          BaseApplication_HiltComponents.ViewModelCBuilderModule.class,
          CloseComplainViewModel_HiltModules.KeyModule.class,
          ComplainViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          JobChangeViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          SharedViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A new instance backs each Hilt view model. Its BindsModules fill the String-keyed ViewModel
   * map, which HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. A view model
   * missing from either this map or the key set in ActivityRetainedC is not created by Hilt.
   */
  @Subcomponent(
      modules = {
          CloseComplainViewModel_HiltModules.BindsModule.class,
          ComplainViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          JobChangeViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          SharedViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Service component with no modules or injectors of its own; it is reached through
   * ServiceCBuilderModule on SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
