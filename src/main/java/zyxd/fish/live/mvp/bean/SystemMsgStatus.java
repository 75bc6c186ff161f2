/*
 * Carries the fields of a system-notification reply through plain getters and setters. The
 * no-argument constructor seeds a with an empty list and c with 0L, so getA and getC return
 * non-null values until a setter replaces them.
 */
package zyxd.fish.live.mvp.bean;

import java.util.ArrayList;

//系统通知的返回信息
public class SystemMsgStatus {

    private ArrayList<Integer> a;
    private String b;
    private Long c;
    private String d;
    private int unReadNum;//未读个数

    /**
     * Only a and c are initialised here; b and d stay null and unReadNum stays 0 until they are
     * set.
     */
    public SystemMsgStatus() {
        a = new ArrayList<>();
        c = 0L;
    }

    public ArrayList<Integer> getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public Long getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setA(ArrayList<Integer> a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(Long c) {
        this.c = c;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
