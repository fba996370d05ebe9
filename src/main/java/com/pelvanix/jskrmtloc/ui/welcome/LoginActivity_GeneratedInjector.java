/*
 * Declares the hook the activity graph uses to inject a LoginActivity.
 */
package com.pelvanix.jskrmtloc.ui.welcome;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
