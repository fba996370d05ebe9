/*
 * Declares the entry point that fills an ImageDialog's injected members.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments;

public interface ImageDialog_GeneratedInjector {
  void injectImageDialog(ImageDialog imageDialog);
}
