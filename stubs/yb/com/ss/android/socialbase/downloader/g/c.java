// Stands in for the download SDK's download info; ob() is its status.
package yb.com.ss.android.socialbase.downloader.g;

public class c {
    private final int status;

    public c(int status) {
        this.status = status;
    }

    public int ob() {
        return status;
    }
}
