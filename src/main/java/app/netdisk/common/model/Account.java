/*
 * Serializable holder of one disk's login name and password, saved with AppConfig's account map;
 * the name field has a setter but no getter.
 */
package app.netdisk.common.model;

import java.io.Serializable;

public class Account
  implements Serializable
{
  private String name;
  private String userName;
  private String password;

  public void setName(String name) {
    this.name = name;
  }

  public String getUserName() {
    return this.userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getPassword() {
    return this.password;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
