package com.brinevo.orangevideo.base.mvvm;

/**
 * Values posted through MVVMBaseViewModel.status, which the base dialog and fragment switch on.
 */
public enum ViewStatus {
  LOADING,//加载
  EMPTY,//无数据布局
  SHOW_CONTENT,//展示内容
  NO_MORE_DATA,//没有更多
  REFRESH_ERROR,//加载失败
  LOAD_MORE_FAILED,//加载更多失败
  NOT_LOGIN,//用户未登录
  SIGN_IN_NEW_DEVICE,//用户登录其他设备
  START_ACTIVITY,
  INVITATION_CODE,
  FAIL_OTHER,//其他错误
  LOGIN_SUCCESS,
  LOGIN_FAILURE;
}
