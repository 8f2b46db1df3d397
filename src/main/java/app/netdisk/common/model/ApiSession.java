/*
 * Process-wide singleton holding the task list, the option properties, and the last and upload
 * directories that AppConfig loads and saves. Both task getters return the same list, so the queue
 * and all-task views share one collection.
 */
package app.netdisk.common.model;

import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class ApiSession
{
  private static final ApiSession instance = new ApiSession();

  // upload threads change the list's tasks while the tables read it, so the list is synchronized
  private List tasks = new Vector();
  private Properties options = new Properties();
  private String lastDirectory = System.getProperty("user.home");
  /**
   * Starts equal to the home directory because fields initialise in order and lastDirectory is set
   * first.
   */
  private String uploadDirectory = this.lastDirectory;

  public static ApiSession getInstance() {
    return instance;
  }

  public List getQueueTasks() {
    return this.tasks;
  }

  public List getAllTasks() {
    return this.tasks;
  }

  public Properties getOptions() {
    return this.options;
  }

  public String getLastDirectory() {
    return this.lastDirectory;
  }

  public void setLastDirectory(String lastDirectory) {
    this.lastDirectory = lastDirectory;
  }

  public String getUploadDirectory() {
    return this.uploadDirectory;
  }

  public void setUploadDirectory(String uploadDirectory) {
    this.uploadDirectory = uploadDirectory;
  }
}
