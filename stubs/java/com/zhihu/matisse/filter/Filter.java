/* Stand-in for Matisse (com.zhihu.matisse): a rule that rejects picks (size, type); no picker runs here, so nothing calls it. */
package com.zhihu.matisse.filter;

public abstract class Filter {
}
