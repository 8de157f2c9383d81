// Stand-in for ULC (com.ulcjava, not served): an application the runner starts.
package com.ulcjava.base.application;

public interface IApplication {
    void start();
}
