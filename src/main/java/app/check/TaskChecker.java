package app.check;

import app.netdisk.common.model.Account;
import app.netdisk.common.model.FileTask;
import app.netdisk.common.model.Messages;

/**
 * Checks run before a file task starts or uploads. Interface fields are static, so all
 * implementations share one Messages helper.
 */
public abstract interface TaskChecker
{
  public static final Messages helper = new Messages();

  public abstract boolean checkLogin()
    throws Exception;

  public abstract boolean checkNetwork()
    throws Exception;

  public abstract boolean canStart(FileTask paramFileTask)
    throws Exception;

  public abstract boolean canUpload(FileTask paramFileTask)
    throws Exception;

  public abstract boolean isDone();

  public abstract boolean isRunning();

  public abstract void onResult(Account paramAccount);

  public abstract String getMessage();
}
