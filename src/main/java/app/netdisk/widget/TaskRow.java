package app.netdisk.widget;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskRow
{
  private ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());

  public void setThreads(int threads)
  {
    // the core size may never pass the maximum, so widen the maximum first
    this.pool.setMaximumPoolSize(Math.max(threads, this.pool.getCorePoolSize()));
    this.pool.setCorePoolSize(threads);
    this.pool.setMaximumPoolSize(threads);
  }

  public void add(Runnable job)
  {
    this.pool.execute(job);
  }
}
