/*
 * Plain public fields, which Gson writes and reads by name.
 */
package com.v2ray.ang.dto;

/**
 * Stands in for the v2ray engine's server profile: one imported share link, kept as JSON by
 * MmkvManager. configType is the link's scheme; id is the user id or password.
 */
public class ServerConfig {
    public String configType;
    public String remarks;
    public String address;
    public int port;
    public String id;
    public String url;
}
