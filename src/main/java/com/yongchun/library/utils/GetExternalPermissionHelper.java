/*
 * Wraps runtime checks and requests for external storage read and write permission, reporting each
 * outcome through the two abstract callbacks. A get call reports at once when access is already
 * granted or the device is below Android 6.0. Otherwise, if the context is an Activity, it starts
 * a system request with this helper's code; if not, it reports failure. For a request, the host
 * must forward onRequestPermissionsResult here, which matches the code, clears the pending flag
 * and calls back.
 */
package com.yongchun.library.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class GetExternalPermissionHelper {

  private Context context;
  /**
   * These are defaults, replaced by setAlreadyDefinedRequestCode when they collide with the host's
   * own codes or with each other.
   */
  private int requestRead=19;
  private int requestWrite=20;
  /**
   * These flags are true from issuing a request until its result arrives; while set, the matching
   * code is left unchanged so the pending result still matches.
   */
  private boolean requestingRead=false;
  private boolean requestingWrite=false;

  public GetExternalPermissionHelper(Context context) {
    this.context=context;
  }

  public void setAlreadyDefinedRequestCode(int[] already) {
    if (!requestingRead) {
      // Draws a random code in 1..Integer.MAX_VALUE until it is in neither the host's list nor
      // equal to the other code; e.g. with already {19}, read is redrawn while write stays 20.
      while (contain(already,requestRead)||requestRead==requestWrite) {
        requestRead=(int) (Math.random()*Integer.MAX_VALUE)+1;
      }
    }
    if (!requestingWrite) {
      while (contain(already,requestWrite)||requestWrite==requestRead) {
        requestWrite=(int) (Math.random()*Integer.MAX_VALUE)+1;
      }
    }
  }

  /**
   * Pairs permissions and grantResults by position and returns -1 when the permission is absent;
   * -1 equals PERMISSION_DENIED, so a missing entry counts as a refusal.
   */
  private int getResult(String permission,String[] permissions,int[] grantResults){
    int index=0;
    for (String str :
        permissions) {
      if (str.equals(permission)) {
        return grantResults[index];
      }
      index++;
    }
    return -1;
  }

  public  void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
      if (requestCode==requestRead) {
        requestingRead=false;
        if (getResult(Manifest.permission.READ_EXTERNAL_STORAGE,permissions,grantResults)==PackageManager.PERMISSION_GRANTED){ // （读取权限）已允许
          onPermissionGet(ExternalPermission.READ);
        }else{
          onPermissionGetFailed(ExternalPermission.READ);
        }
      }
      if (requestCode==requestWrite) {
        requestingWrite =false;
        if (getResult(Manifest.permission.WRITE_EXTERNAL_STORAGE,permissions,grantResults)==PackageManager.PERMISSION_GRANTED){ // （写入权限）已允许
          onPermissionGet(ExternalPermission.WRITE);
        }else{
          onPermissionGetFailed(ExternalPermission.WRITE);
        }
      }
  }

  private boolean contain(int[] array,int num) {
    for (int no :
        array) {
      if (num==no) {
        return true;
      }
    }
    return false;
  }

  public void getReadExternalPermission() {
    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) { // 6.0以上版本
      if (context.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED) { // （读取权限）已允许
        onPermissionGet(ExternalPermission.READ);
      }else {
        if (context instanceof Activity) {
          // Below Android 10 the read request also asks for write access, but the result handler
          // checks only the read entry.
          requestingRead=true;
          ((Activity)context).requestPermissions(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q?new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}:new String[] {Manifest.permission.READ_EXTERNAL_STORAGE} ,requestRead);
        }else {
          onPermissionGetFailed(ExternalPermission.READ);
        }
      }
    }else {
      onPermissionGet(ExternalPermission.READ);
    }
  }

  public void getWriteExternalPermission() {
    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) { // 6.0以上版本
      if (context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED) { // （写入权限）已允许
        onPermissionGet(ExternalPermission.WRITE);
      }else {
        if (context instanceof Activity) {
          requestingWrite=true;
          ((Activity)context).requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE} ,requestWrite);
        }else {
          onPermissionGetFailed(ExternalPermission.WRITE);
        }
      }
    }else {
      onPermissionGet(ExternalPermission.WRITE);
    }
  }

  protected abstract void onPermissionGet(ExternalPermission which);
  protected abstract void onPermissionGetFailed(ExternalPermission which);

  public enum ExternalPermission {
    READ,WRITE
  }

}
