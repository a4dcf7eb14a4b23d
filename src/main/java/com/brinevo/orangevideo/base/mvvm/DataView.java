/*
 * Generic view contract: it takes data of type S and an ActionListener to call.
 */
package com.brinevo.orangevideo.base.mvvm;

public interface DataView<S> {

  void setData(S data);

  void setActionListener(ActionListener listener);
}
