package com.tool.superfire.video.health.entity

/**
 * 干货详情: the entry as served by id
 */
class HealthInfoEntity : HealthEntity()
