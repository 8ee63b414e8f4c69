/*
 * TestBackend.get starts the backend only once. So every subclass sees the same instance along
 * with the data earlier tests left in it, and tests must use fresh phone numbers.
 */
package com.ixvera.liuxuejun;

import com.ixvera.liuxuejun.server.Backend;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * 各测试类共用：启动（或取得）进程内的后端替身，每个测试前复位各替身
 */
public abstract class BackendTestBase {

    protected static Backend sBackend;

    @BeforeClass
    public static void startBackend() {
        sBackend = TestBackend.get();
    }

    @Before
    public void resetStandIns() {
        TestBackend.resetStandIns();
    }
}
