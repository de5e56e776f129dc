// Stand-in for the JLog logging library: only the members this app calls.
package com.jiongbull.jlog;

/** Custom log-file storage; the app passes none. */
public interface IStorage {
}
