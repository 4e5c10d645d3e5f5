// Stands in for com.zhihu.matisse.engine.ImageEngine (Matisse library, not served): the thumbnail loader of
// Matisse's gallery. The system picker draws its own thumbnails, so no loading call is made on it here.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
