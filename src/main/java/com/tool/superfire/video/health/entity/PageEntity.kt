package com.tool.superfire.video.health.entity

/**
 * One page of a paged list: its entries and the number of pages there are.
 */
class PageEntity<T>(var list: List<T>? = null, var pages: Int = 0)
