// Stands in for com.zhihu.matisse.engine.impl.PicassoEngine (Matisse library, not served); see ImageEngine.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {
}
