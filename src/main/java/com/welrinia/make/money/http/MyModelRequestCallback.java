/*
 * Turns a string HTTP response into a model of the subclass's generic type and hands it to
 * overridable hooks. Gson parses the result in onSuccessBackground into the class read from the
 * generic superclass, so T must be fixed by a subclass, e.g. new MyModelRequestCallback<Foo>(){}.
 * onSuccess then reads that model: a BaseModle with code 200 goes to onMySuccess, and any other
 * nonzero code goes to both onMyErrorStatus overloads.
 */
package com.welrinia.make.money.http;

import com.welrinia.make.money.Application;
import com.welrinia.make.money.modle.BaseModle;
import com.welrinia.make.money.util.MyLog;
import com.welrinia.make.money.util.RDZToast;
import com.google.gson.Gson;
import com.sd.lib.http.callback.StringRequestCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class MyModelRequestCallback<T> extends StringRequestCallback
{
    /**
     * Only onSuccessBackground assigns this; onSuccess reads it afterwards.
     */
    private T mActModel;
    private boolean showErrorStatus = false;
    private boolean showNetworkType = true;
    /**
     * Never reassigned, so onNoNetworkStatus always receives -1.
     */
    private int noNetworkStatus = -1;

    public void setShowErrorStatus(boolean showErrorStatus) {
        this.showErrorStatus = showErrorStatus;
    }

    public void setShowNetworkType(boolean showNetworkType) {
        this.showNetworkType = showNetworkType;
    }

    @Override
    public void onSuccessBackground() throws Exception
    {
        super.onSuccessBackground();
        MyLog.i("TAG", "服务器返回数据：" + getResult());
        Class<T> modelClass = getModelClass();
        mActModel = new Gson().fromJson(getResult(), modelClass);
    }

    // Resolves the model type from the subclass's generic argument
    protected Class<T> getModelClass()
    {
        // Throws ClassCastException when the direct superclass is not parameterized, as for a
        // plain instance of this class, or when T is itself a parameterized type.
        Type[] actualTypeArguments = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        if (actualTypeArguments != null && actualTypeArguments.length > 0)
        {
            return (Class<T>) actualTypeArguments[0];
        }
        throw new RuntimeException("generic type not found");
    }

    public final T getActModel()
    {
        return mActModel;
    }

    @Override
    public void onSuccess()
    {
        // instanceof is false for null, so a missing or non-BaseModle model calls no hook.
        if (getActModel() instanceof BaseModle) {
            BaseModle act = (BaseModle) getActModel();
            if (act.getCode() == 200) {
                onMySuccess(getActModel());
            } else if (act.getCode() != 0) {
                if (showErrorStatus) {
                    RDZToast.showToast(act.getMessage());
                }
                // Both overloads run, the no-argument one first.
                onMyErrorStatus();
                onMyErrorStatus(act.getCode(), act.getMessage());
            }
        } else {
            if (showErrorStatus) {
                RDZToast.showToast("获取数据失败!");
            }
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        // Without an application context it stops after super.onError, with no toast or hook.
        if (Application.getApplication() == null)
            return ;
        if (!NetUtil.isNetworkAvalible(Application.getApplication())) {
            if (showNetworkType) RDZToast.showToast("无网络!");
            onNoNetworkStatus(noNetworkStatus);
        } else {
            if (showErrorStatus) {
                RDZToast.showToast("获取数据失败,请稍后重试!");
            }
            try {
                MyLog.i("请求失败：" + e.getMessage());
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void onNoNetworkStatus(int networkStatus) {

    }

    public void onMySuccess(T act) {

    }

    public void onMyErrorStatus() {

    }

    public void onMyErrorStatus(int error, String message) {

    }
}
