/*
 * Mutable holder of an audited flag, a UserInfo and a boxed Long timestamp, written only through
 * setters; this code declares no getters.
 */
package com.bytedance.sdk.account.information.method.update_user_info.data;

public class AuditInfo{

 private boolean audited;

 private UserInfo userInfo;

 private Long timestamp;

 public void setUserInfo(UserInfo userInfo){
  this.userInfo = userInfo;
 }
 public void setTimestamp(Long timestamp){
  this.timestamp = timestamp;
 }
 public void setAudited(boolean audited){
  this.audited = audited;
 }
}
