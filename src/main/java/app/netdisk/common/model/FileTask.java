/*
 * Serializable record of one upload: the local file, its name and size, its target disk, plus
 * status and byte progress. Status and progress are volatile because the upload thread writes them
 * while the toolbar and views read them on other threads.
 */
package app.netdisk.common.model;

import java.io.Serializable;

/**
 * One file to upload. Status: 0 stopped or failed, 1 queued or uploading, 2 uploaded, 3 deleted.
 * Progress is the bytes sent so far.
 */
public class FileTask
  implements Serializable
{
  private String localPath;
  private String localDirectory;
  private String fileName;
  private long fileSize;
  private String diskName;
  /**
   * Changed by BasePanel and UploadJob; UploadJob only keeps sending while it reads 1.
   */
  private volatile int status;
  private volatile long progress;

  public String getLocalPath() {
    return this.localPath;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public void setLocalDirectory(String localDirectory) {
    this.localDirectory = localDirectory;
  }

  public String getFileName() {
    return this.fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public long getFileSize() {
    return this.fileSize;
  }

  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  public String getDiskName() {
    return this.diskName;
  }

  public void setDiskName(String diskName) {
    this.diskName = diskName;
  }

  public int getStatus() {
    return this.status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public long getProgress() {
    return this.progress;
  }

  public void setProgress(long progress) {
    this.progress = progress;
  }
}
