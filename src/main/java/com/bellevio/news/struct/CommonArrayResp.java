package com.bellevio.news.struct;

/**
 * Envelope of the list requests (HttpArrayCallback). Same shape as CommonResp: data is JSON text,
 * most often a paging object rather than an array.
 */
public class CommonArrayResp extends CommonResp {
}
