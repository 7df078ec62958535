/*
 * Declares the push permission name string used by the push service.
 */
package cn.calronia.gameapp.game09;

public final class Manifest {
  public static final class permission {
    public static final String baidu="baidu.push.permission.WRITE_PUSHINFOPROVIDER.cn.calronia.gameapp.game09.baidu";
  }
}
