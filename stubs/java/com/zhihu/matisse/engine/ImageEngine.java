// Stand-in for Matisse (com.zhihu.matisse.engine.ImageEngine): the image loader of Matisse's own
// grid. The system picker used here draws its own thumbnails, so nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
