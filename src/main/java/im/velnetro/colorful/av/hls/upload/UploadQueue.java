/*
 * Worker thread that uploads queued tasks one at a time, always from the head of the list. enqueue
 * appends a task and signals the condition; run registers a connectivity receiver through the
 * Handler and then calls processNext until stopped is set. processNext starts a WAITING head task
 * and otherwise waits on the condition. The condition is signalled when a task is added, when
 * UploadCallback completes or requeues the head, when the network returns, or on cancellation. The
 * tasks Vector, the stopped flag and the lock with its condition are shared by the worker, the
 * callers and the callback.
 */
package im.velnetro.colorful.av.hls.upload;

import android.os.Handler;

import im.velnetro.colorful.receiver.NetworkDetectorReceiver;
import im.velnetro.colorful.util.LogUtils;

import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class UploadQueue extends Thread{
    /**
     * Package-private so NetworkChangeReceiver can signal the worker directly; every await and
     * signal in the document holds this lock.
     */
    Lock lock = new ReentrantLock();
    Condition condition = lock.newCondition();
    private Handler handler;
    private boolean stopped;

    private com.lidroid.xutils.HttpUtils uploader;
    /**
     * Maximum number of queued tasks; the no-argument constructor uses Integer.MAX_VALUE.
     */
    private int capacity;
    private Vector<UploadTask> tasks;

    public UploadQueue() {
        this(Integer.MAX_VALUE);
    }

    public UploadQueue(int capacity) {
        this.capacity = capacity;
        tasks = new Vector<UploadTask>();
        uploader = new com.lidroid.xutils.HttpUtils();
        // new Handler() binds to the Looper of the constructing thread and throws if that thread
        // has none. The queue must therefore be built on a Looper thread such as the main thread,
        // and receiver registration and removal run there.
        handler = new Handler();
    }

    private void executeUpload(UploadTask task) {
        LogUtils.log("UploadQueuedThread", "task upload " + task.getParams().toString());
        // send returns at once with an HttpHandler. It is kept on the task so cancelCurrent can
        // cancel the request, and the result arrives later in the task's UploadCallback.
        task.setRequestCallback(uploader.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "https://cloud.example/cloud/file/upload", task.getParams(), task.getCallback()));
    }

    /**
     * One step of the worker loop, run under the lock. With a task and a network, a WAITING head
     * is marked UPLOADING and sent, and the method returns; the next call finds it UPLOADING and
     * waits until the callback signals. With no task or no network it waits for enqueue or the
     * receiver. await releases the lock while parked and takes it again before returning.
     */
    private void processNext() throws InterruptedException {
        lock.lock();
        try {
        if(stopped) return;
        if(tasks.size() > 0 && NetworkDetectorReceiver.isNetworkAvailable()) {
            UploadTask task = peekTask();
            if(task != null) {
                if(task.getState() == UploadState.WAITING) {
                    task.setState(UploadState.UPLOADING);
                    executeUpload(task);
                } else if(task.getState() == UploadState.UPLOADING){
                    condition.await(); //等待上传完成的通知
                }
            } else {
                tasks.remove(task);
            }
        } else {
            condition.await(); //等待新任务或网络可用的通知
        }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the head without removing it, or null when the list is empty.
     */
    public UploadTask peekTask() {
        if(tasks.size() > 0) {
            return tasks.get(0);
        }
        return null;
    }

    /**
     * 如果没有达到队列容量则入队，否则忽略该任务.
     */
    public synchronized void enqueue(UploadTask task) {
        if(task == null) return;
        // The check is equality, so a queue of capacity 3 drops a fourth task while three are
        // held.
        if(tasks.size() == capacity) {
            LogUtils.log("UploadQueuedThread", "add task ignore, cause queue is full");
            return;
        }
        tasks.add(task);
        LogUtils.log("UploadQueuedThread", "add task " + task.getParams().toString());
        lock.lock();
        condition.signal();  //唤醒线程任务队列
        lock.unlock();
    }


    /**
     * 取消当前上传.
     */
    public synchronized void cancelCurrent() {
        // Only the head is examined. A head not yet uploading is removed. An uploading head has
        // its request cancelled, is removed, and the worker is woken.
        Iterator<UploadTask> iterator = tasks.iterator();
        if(iterator.hasNext()) {
            UploadTask task = iterator.next();
            if(task != null) {
                if(task.getState() != UploadState.UPLOADING) {
                    tasks.remove(task);
                } else {
                    if(task.getRequestCallback() != null) {
                        task.getRequestCallback().cancel();
                    }
                    tasks.remove(task);
                    wakeUp();
                }
            }
        }
    }

    /**
     * 调用该方法将会从队列中移除正在处理的任务
     * 请谨慎使用
     */
    public void completeCurrent() {
        // Removes the head, which is the task the worker last started, and signals so the worker
        // moves on to the next one.
        UploadTask task = peekTask();
        if(task != null) {
            tasks.remove(task);
        }
        lock.lock();
        condition.signal();
        lock.unlock();
    }

    public void wakeUp() {
        lock.lock();
        condition.signal();
        lock.unlock();
    }

    public void cancelAll() {
        // stopped is set first, so a loop woken by cancelCurrent or the signal sees it and exits.
        stopped = true;
        cancelCurrent();
        lock.lock();
        // This signal is needed when the head was not uploading or the list was empty, because
        // cancelCurrent wakes the worker only in the uploading case.
        condition.signal();
        lock.unlock();
    }

    @Override
    public void run() {
        // Runs the loop at background priority so uploads yield to the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(this);
        handler.post(new RegisterReceiverTask(this, receiver));
        while(!stopped) {
            try {
                processNext();
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop keeps running until stopped is set.
                e.printStackTrace();
            }
        }
        // Posted after the loop exits, so the receiver stays registered for the queue's whole
        // working life.
        handler.post(new UnregisterReceiverTask(this, receiver));
    }
}
