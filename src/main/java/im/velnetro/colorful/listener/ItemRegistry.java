/*
 * Keeps one shared list of ClubChangeListener objects for the process, created lazily by
 * getInstance. addItem ignores an item already present by equals, and removeItem drops it, so each
 * listener appears at most once when added only through addItem.
 */
package im.velnetro.colorful.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类为一个被观察者
 *
 */
public class ItemRegistry{

    private List<ClubChangeListener> items = new ArrayList<ClubChangeListener>();

    /**
     * 单例
     */
    private static ItemRegistry instance = null;


    /**
     * 私有化构造方法
     */
    private ItemRegistry() {

    }

    /**
     * 获取单例对象
     */
    public static ItemRegistry getInstance() {

        //如果该对象为空，则新创建一个
        if (instance == null) {
            // 创建，并返回
            instance = new ItemRegistry();
        }

        //返回该单例对象
        return instance;
    }

    /**
     * 获取实例列表
     */
    public List<ClubChangeListener> getItems() {
        // Returns the live list, not a copy, so changes made by the caller act on the registry
        // directly.
        return items;
    }

    /**
     * 增加一个成员
     */
    public void addItem(ClubChangeListener item) {
        if(! items.contains(item)){
            items.add(item);
        }
    }

    /**
     * 移除一个成员
     */
    public void removeItem(ClubChangeListener item) {
        if (items.contains(item)) {
            items.remove(item);
        }
    }
}
