// Stand-in for ULC (com.ulcjava, not served): base of ULC applications.
package com.ulcjava.base.application;

public abstract class AbstractApplication implements IApplication {
}
