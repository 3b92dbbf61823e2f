package unnamed;

import com.tool.superfire.video.health.entity.PageEntity;

/** The paging state of a list: the next page to ask for, its size, and whether more pages remain. */
public class Pagination<T> {
    private int pageNum = 1;
    private final int pageSize;
    private boolean hasMore = true;

    public Pagination(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /** Takes the page just loaded: moves on to the next one, which exists while this was not the last. */
    public void next(PageEntity<T> page) {
        hasMore = page != null && pageNum < page.getPages();
        pageNum++;
    }
}
