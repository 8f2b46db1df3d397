/*
 * Declares the checks a task runner can query: login and network tests that may throw, per-task
 * start and upload permission, running and done state, an account callback and a message.
 */
package app.check;

import app.netdisk.common.model.Account;
import app.netdisk.common.model.FileTask;
import app.netdisk.common.model.Messages;

public interface TaskChecker
{
  /**
   * Interface fields are implicitly static and final, so every implementation shares this one
   * Messages instance.
   */
  public static final Messages helper = new Messages();

  public boolean checkLogin()
    throws Exception;

  public boolean checkNetwork()
    throws Exception;

  public boolean canStart(FileTask task)
    throws Exception;

  public boolean canUpload(FileTask task)
    throws Exception;

  public boolean isDone();

  public boolean isRunning();

  public void onResult(Account account);

  public String getMessage();
}
