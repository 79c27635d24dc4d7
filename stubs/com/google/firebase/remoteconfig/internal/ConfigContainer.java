// Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer (firebase-config, which
// no registry serves): one set of config values (defaults, fetched or activated).
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public class ConfigContainer {
    private final JSONObject configs;

    private ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public JSONObject getConfigs() {
        return configs;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConfigContainer && configs.toString().equals(((ConfigContainer) other).configs.toString());
    }

    @Override
    public int hashCode() {
        return configs.toString().hashCode();
    }

    public static class Builder {
        private JSONObject configs = new JSONObject();

        public Builder replaceConfigsWith(JSONObject configs) {
            this.configs = configs;
            return this;
        }

        public ConfigContainer build() {
            return new ConfigContainer(configs);
        }
    }
}
