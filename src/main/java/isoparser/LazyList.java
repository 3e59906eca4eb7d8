/*
 * Presents an iterator as a read-only list that pulls elements on demand. Each pulled element is
 * cached in the items list, so later reads by index reuse it. get and the iterator pull only as
 * far as they need, while size drains the whole source first. The items list must accept add.
 */
package isoparser;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 就是通过迭代器来实现的集合
 */
public class LazyList<E> extends AbstractList<E> {
    public static final LogSink log = LogSink.create(LazyList.class);
    public List<E> items;
    public Iterator<E> source;

    public LazyList(List<E> items, Iterator<E> source) {
        // items 保存已从 source 取出的数据
        this.items = items;
        this.source = source;
    }

    /**
     * 就是一一迭代
     */
    public final void fill() {
        log.log("blowup running");
        while (source.hasNext()) {
            items.add(source.next());
        }

    }

    /**
     * 按需从 source 取数据，直到 items 中有第 i 项
     */
    @Override
    public E get(int i) {
        // Example: with two items cached, get(4) pulls three more, one per recursive call, until
        // five are cached. If the source runs out first, it throws NoSuchElementException.
        if (items.size() > i) {
            return items.get(i);
        } else if (source.hasNext()){
            items.add(source.next());
            return get(i);
        } else {
            throw new NoSuchElementException();
        }
    }

    // 将iterator 变为一个简单的迭代
    @Override
    public Iterator<E> iterator() {
        return new Iterator<E>() {
            public int index = 0;

            @Override
            public boolean hasNext() {
                return index < items.size() || source.hasNext();
            }

            /**
             * 返回下个元素
             *    如果 index 小于 items 的数量，直接返回 items 中第 index 个数据；
             * 否则从 source 取出下一个数据放入 items，再继续获取。
             *
             */
            @Override
            public E next() {
                if (index < items.size()) {
                    return items.get(index++);
                } else {
                    // When the cursor passes the cache, one element is pulled and the call
                    // repeats, now served from the cache.
                    items.add(source.next());
                    return next();
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * 这里会将迭代源的所有数据都遍历一遍，通过 items进行遍历长度
     */
    @Override
    public int size() {
        log.log("potentially expensive size() call");
        fill();
        return items.size();
    }
}
