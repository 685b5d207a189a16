// Stand-in for the vendor SDK's cross-promotion listener (com.common.android.newsblast).
package com.common.android.newsblast;

public interface NewsBlastListener {
}
