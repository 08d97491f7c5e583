/*
 * Declares a model type that has no fields or behavior.
 */
package com.dalranix.eniacsd.utils.models;

public class ConnectionConfigs {
}
