/*
 * Base activity that checks runtime permissions and reports the outcome through two abstract
 * callbacks. checkAndRequestPermissions keeps only the permissions that are not yet granted: with
 * none left, it calls onPermissionGranted immediately; otherwise it sums checks on them and either
 * calls onPermissionGranted or hands them and the code to android.support.v4.b.a.a.
 * onRequestPermissionsResult calls onPermissionGranted when every result is granted; otherwise it
 * shows a Snackbar and calls onPermissionDenied. requestStoragePermissions wraps the storage
 * read/write pair under code 300.
 */
package com.prinemex.liverpool;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.c.a_2;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionActivity extends android.support.v7.app.t {

    public void checkAndRequestPermissions(String permissions[],int reqCode){
        String goodRequest[]=filterMissingPermissions(permissions);
        if (goodRequest.length!=0){

            int permissionErrors=0;
            boolean showRationale=false;
            for (String permission:goodRequest){
                permissionErrors+=a_2.a(this,permission);
                showRationale=(showRationale || android.support.v4.b.a.a(this,permission));
            }

            // A sum of 0 counts as granted, because PackageManager.PERMISSION_GRANTED is 0.
            if (permissionErrors==0){
                onPermissionGranted(reqCode);
            }else{
                android.support.v4.b.a.a(this,goodRequest,reqCode);
            }
        }else{
            onPermissionGranted(reqCode);
        }
    }

    /**
     * Keeps, in input order, each permission whose a_2.a check does not equal PERMISSION_GRANTED;
     * an empty input yields an empty array.
     */
    public String[] filterMissingPermissions(String permissions[]){
        List<String> missingPermission=new ArrayList<String>();
        for (int i=0;i<permissions.length;i++){
            String permission=permissions[i];
            if (a_2.a(getApplicationContext(),permission)!= PackageManager.PERMISSION_GRANTED){
                missingPermission.add(permissions[i]);
            }
        }
        return missingPermission.toArray(new String[missingPermission.size()]);
    }
    public abstract void onPermissionGranted(int reqCode);
    public abstract void onPermissionDenied(int reqCode);

    public void requestStoragePermissions(){
        // Settings.onPermissionGranted matches code 300 to open SetPhotoActivity.
        checkAndRequestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        },300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all are
        // granted; for example, {0, -1} sums to -1.
        int permissionCheck=0;
        for (int grantResult:grantResults){
            permissionCheck+=grantResult;
        }

        // The length test makes an empty results array, which Android delivers for an interrupted
        // request, count as denied.
        if (grantResults.length>0 && permissionCheck==0){
            onPermissionGranted(requestCode);
        }else{
            // The try block keeps a failure while building the Snackbar, such as a missing
            // snackbar_text view, from skipping onPermissionDenied.
            try{


                Snackbar snackbar = Snackbar
                        .a(findViewById(android.R.id.content), getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG)
                        .a(getString(R.string.SETTING), new PermissionSettingsListener(this));
                snackbar.e(Color.GREEN);
                View sbView = snackbar.a();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.CYAN);
                snackbar.b();

            }catch (Exception e){
                e.printStackTrace();
            }
            onPermissionDenied(requestCode);
        }
    }

}
