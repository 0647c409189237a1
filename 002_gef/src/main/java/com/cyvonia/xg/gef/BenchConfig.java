/*
 * Holds the immutable settings for an edit bench: the channel and resource nature ids, a flag for
 * custom resource management, and a map of extra arguments. Every shorter constructor delegates to
 * the four-argument one, passing null or false for what it leaves out.
 */
package com.cyvonia.xg.gef;

import java.util.Map;

/**
 * 配置信息
 */
public final class BenchConfig {
  public static final String DEFAULT_CHANNEL_NATURE = "com.cyvonia.xg.gef.channel";
  public static final String DEFAULT_RESOURCE_NATURE = "com.cyvonia.xg.gef.resource";

  /** 通道ID */
  public final String channelNature;
  /** 默认资源ID */
  public final String resourceNature;
  /** 是否自定义默认的资源配置 */
  public final boolean customResourceManagement;
  /** 其它参数 */
  public final Map<String, Object> args;

  public BenchConfig() {
    this(false);
  }

  public BenchConfig(boolean customResourceManagement) {
    this(null, null, customResourceManagement);
  }

  public BenchConfig(Map<String, Object> args) {
    this(null, null, false, args);
  }

  public BenchConfig(String channelNature, String resourceNature, boolean customResourceManagement) {
    this(channelNature, resourceNature, customResourceManagement, null);
  }

  public BenchConfig(String channelNature, String resourceNature, Map<String, Object> args) {
    this(channelNature, resourceNature, false, args);
  }

  public BenchConfig(String channelNature, String resourceNature, boolean customResourceManagement, Map<String, Object> args) {
    // A null channel or resource nature falls back to the default constants declared above, so
    // both fields are never null.
    this.channelNature = channelNature != null ? channelNature : DEFAULT_CHANNEL_NATURE;
    this.resourceNature = resourceNature != null ? resourceNature : DEFAULT_RESOURCE_NATURE;
    this.customResourceManagement = customResourceManagement;
    // The map is stored as given and may be null, as it is for every constructor that takes no
    // map.
    this.args = args;
  }
}
