/*
 * Empty marker interface, implemented by the media service; it declares nothing.
 */
package com.lormetix.client.service;

public interface IConstants {
}
