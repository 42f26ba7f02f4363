/*
 * Describes a runner job by its type, headers, delay, timeout, strict and cacheable flags and
 * network type, filled in through the chained setters of RunnerRequestBuilder. build wraps the
 * builder itself rather than copying its fields, so every RunnerRequest getter reads the builder's
 * current values, and later builder calls still change an already built request. The static
 * accessors on the builder are what RunnerRequest uses to read those fields.
 */
package com.startapp.internal;

import java.util.HashMap;
import java.util.Map;

public class RunnerRequest {
    public final RunnerRequestBuilder builder;

    public RunnerRequest(RunnerRequestBuilder builder, EmptyHolder holder) {
        this.builder = builder;
    }

    public Map<String, String> getHeaders() {
        // Returns the builder's own map, so changes made through it reach the builder.
        return RunnerRequestBuilder.getHeaders(this.builder);
    }

    public long getTimeout() {
        return RunnerRequestBuilder.getTimeout(this.builder);
    }

    public int getType() {
        return RunnerRequestBuilder.getType(this.builder);
    }

    public NetworkType getNetworkType() {
        return RunnerRequestBuilder.getNetworkType(this.builder);
    }

    public long getDelay() {
        return RunnerRequestBuilder.getDelay(this.builder);
    }

    public boolean isCacheable() {
        return RunnerRequestBuilder.isCacheable(this.builder);
    }

    public boolean isStrict() {
        return RunnerRequestBuilder.isStrict(this.builder);
    }

    @Override
    public String toString() {
        // Prints type, delay, strict, timeout and headers separated by spaces; a fresh builder of
        // type 3 gives "RunnerRequest: 3 0 false 100 {}". Network type and cacheable are not
        // printed.
        StringBuilder sb = new StringBuilder("RunnerRequest: ");
        sb.append(RunnerRequestBuilder.getType(builder));
        sb.append(" ");
        sb.append(RunnerRequestBuilder.getDelay(builder));
        sb.append(" ");
        sb.append(RunnerRequestBuilder.isStrict(builder));
        sb.append(" ");
        sb.append(RunnerRequestBuilder.getTimeout(builder));
        sb.append(" ");
        sb.append(RunnerRequestBuilder.getHeaders(builder));
        return sb.toString();
    }

    /**
     * NONE is the value a new builder starts with.
     */
    public enum NetworkType {
        NONE,
        ANY,
        WIFI
    }

    public static class RunnerRequestBuilder {
        public int type;
        public Map<String, String> headers;
        public long delayMillis;
        public long timeoutMillis;
        public boolean strict;
        public boolean cacheable;
        public NetworkType networkType;

        /**
         * Defaults: empty headers, timeout 100, delay 0 by field default, strict and cacheable
         * false, network type NONE.
         */
        public RunnerRequestBuilder(int type) {
            this.headers = new HashMap<>();
            this.timeoutMillis = 100;
            this.strict = false;
            this.cacheable = false;
            this.networkType = NetworkType.NONE;
            this.type = type;
        }

        public static int getType(RunnerRequestBuilder builder) {
            return builder.type;
        }

        public static Map<String, String> getHeaders(RunnerRequestBuilder builder) {
            return builder.headers;
        }

        public static long getDelay(RunnerRequestBuilder builder) {
            return builder.delayMillis;
        }

        public static long getTimeout(RunnerRequestBuilder builder) {
            return builder.timeoutMillis;
        }

        public static boolean isStrict(RunnerRequestBuilder builder) {
            return builder.strict;
        }

        public static NetworkType getNetworkType(RunnerRequestBuilder builder) {
            return builder.networkType;
        }

        public static boolean isCacheable(RunnerRequestBuilder builder) {
            return builder.cacheable;
        }

        /**
         * Merges the given entries over existing ones; a null map leaves headers unchanged.
         */
        public RunnerRequestBuilder withHeaders(Map<String, String> map) {
            if (map != null) {
                headers.putAll(map);
            }
            return this;
        }

        public RunnerRequestBuilder setStrict(boolean strict) {
            this.strict = strict;
            return this;
        }

        public RunnerRequestBuilder putHeader(String key, String value) {
            // A repeated key replaces the earlier value.
            headers.put(key, value);
            return this;
        }

        public RunnerRequestBuilder withDelay(long delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public RunnerRequestBuilder withNetworkType(NetworkType networkType) {
            this.networkType = networkType;
            return this;
        }

        public RunnerRequestBuilder setCacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        public RunnerRequest build() {
            // Passes this builder, not a snapshot, so the request stays tied to it.
            return new RunnerRequest(this, null);
        }
    }
}
