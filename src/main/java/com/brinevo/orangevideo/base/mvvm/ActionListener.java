/*
 * No-argument callback that DataView.setActionListener accepts; onAction returns nothing.
 */
package com.brinevo.orangevideo.base.mvvm;

public interface ActionListener {
  void onAction();
}
