/*
 * Declares no methods, so implementing it adds nothing to override.
 */
package com.lormetix.client.interfaces;

public interface IQueryFinished {
}
