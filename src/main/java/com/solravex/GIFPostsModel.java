package com.solravex;

import androidx.annotation.Keep;

/**
 * A post read from "Posts" with getValue(Class); it has the field set of {@link TextPostsModel}.
 */
@Keep
public class GIFPostsModel extends TextPostsModel {
}
