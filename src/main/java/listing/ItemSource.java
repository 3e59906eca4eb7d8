package listing;

// 数据源
public interface ItemSource<T> {
	// 总计有多少项
    public int count();
    // 获取第几项
    public T getItem(int j);
}
