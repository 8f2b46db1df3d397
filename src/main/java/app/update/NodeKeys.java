package app.update;

/**
 * Keys of the task tree's nodes. The task list matches a task's key against them by prefix, so none
 * is a prefix of another.
 */
public class NodeKeys
{
  public static final String uploadingKey = "uploading";
  public static final String uploadedKey = "uploaded";
  public static final String recycleKey = "recycle";
}
