/*
 * Holds SDK settings as public fields, each with an initializer default, so callers adjust options
 * by assigning fields after construction. The constructors differ only in how they start: the
 * no-argument one keeps every default, the name one replaces only a, and the copy one duplicates
 * every field of another instance. Nothing here validates the values or relates fields to one
 * another.
 */
package com.uc.crashsdk.export;

/**
 * 自定义配置类，用于设置SDK的各种参数
 */
public class CustomInfo {

    /**
     * Field initializers run before any constructor body, so this default survives only the
     * no-argument constructor; the other two overwrite it.
     */
    public String a = "CrashSDK";

    public String b = null;

    public String c = null;

    public String d = null;

    public String e = "crashsdk/tags";

    public String f = "crashsdk/logs";

    public String g = null;

    public int h = 20;

    public int i = 10;

    public int j = 1500;

    public int k = 3000;

    public int l = 500;

    public int m = 1000;

    public int n = 60000;

    public int o = 32000;

    public boolean p = false;

    public boolean q = true;

    public boolean r = true;

    public boolean s = false;

    public boolean t = false;

    public boolean u = true;

    public boolean v = true;

    public boolean w = true;

    public String x = ".gz";

    public int y = 1048576;

    public int z = 819200;

    public long A = 1572864;

    public int B = 25;

    public int C = 20;

    public int D = 6;

    public int E = 3;

    public int F = -1;

    public boolean G = true;

    public boolean H = false;

    public boolean I = false;

    public boolean J = false;

    public int K = 50;

    public int L = 3;

    public int M = 15;

    public int N = 10;

    public int O = 900;

    public int P = 300;

    public long Q = 3145728;

    public long R = 0;

    public long S = 16386;

    public boolean T = false;

    public boolean U = false;

    public boolean V = true;

    public boolean W = true;

    public int X = 2;

    public boolean Y = false;

    public boolean Z = false;

    public boolean aa = true;

    public boolean ab = false;

    /**
     * 构造函数
     *
     * @param sdkName SDK名称
     */
    public CustomInfo(String sdkName) {
        // Assigned without a check, so passing null replaces the default with null rather than
        // keeping it.
        this.a = sdkName;
    }

    /**
     * 拷贝构造函数
     *
     * @param customInfo 要拷贝的配置对象
     */
    public CustomInfo(CustomInfo customInfo) {
        // A null argument throws NullPointerException here, before any field is set. Primitives
        // are copied and Strings are shared by reference, which is harmless because they are
        // immutable, so later writes to either object do not reach the other. A field added to the
        // class needs its own line in this list, or copies quietly fall back to that field's
        // default.
        this.a = customInfo.a;
        this.b = customInfo.b;
        this.c = customInfo.c;
        this.d = customInfo.d;
        this.e = customInfo.e;
        this.f = customInfo.f;
        this.g = customInfo.g;
        this.h = customInfo.h;
        this.i = customInfo.i;
        this.j = customInfo.j;
        this.k = customInfo.k;
        this.l = customInfo.l;
        this.m = customInfo.m;
        this.n = customInfo.n;
        this.o = customInfo.o;
        this.p = customInfo.p;
        this.q = customInfo.q;
        this.r = customInfo.r;
        this.s = customInfo.s;
        this.t = customInfo.t;
        this.u = customInfo.u;
        this.v = customInfo.v;
        this.w = customInfo.w;
        this.x = customInfo.x;
        this.y = customInfo.y;
        this.z = customInfo.z;
        this.A = customInfo.A;
        // Taking C before B does not change the result, since each assignment reads only the
        // source object.
        this.C = customInfo.C;
        this.B = customInfo.B;
        this.D = customInfo.D;
        this.E = customInfo.E;
        this.F = customInfo.F;
        this.G = customInfo.G;
        this.H = customInfo.H;
        this.I = customInfo.I;
        this.J = customInfo.J;
        this.K = customInfo.K;
        this.L = customInfo.L;
        this.M = customInfo.M;
        this.N = customInfo.N;
        this.O = customInfo.O;
        this.P = customInfo.P;
        this.Q = customInfo.Q;
        this.R = customInfo.R;
        this.S = customInfo.S;
        this.T = customInfo.T;
        this.U = customInfo.U;
        this.V = customInfo.V;
        this.W = customInfo.W;
        this.X = customInfo.X;
        this.Y = customInfo.Y;
        this.Z = customInfo.Z;
        this.aa = customInfo.aa;
        this.ab = customInfo.ab;
    }

    /**
     * 无参构造函数
     */
    public CustomInfo() {
    }
}
