/* Stand-in for the LK map SDK's ModelOption: a 3D model's bytes and placement (position, scale, rotation, anchor, alpha). */
package com.lk.mapsdk.map.mapapi.annotation.options;

public class ModelOption {

    private final String modelId;
    private final byte[] data;
    private double positionX;
    private double positionY;
    private double positionZ;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float scaleZ = 1f;
    private float rotateX;
    private float rotateY;
    private float rotateZ;
    private float anchorPointX;
    private float anchorPointY;
    private float anchorPointZ;
    private float alpha = 1f;

    public ModelOption(String modelId, byte[] data) {
        this.modelId = modelId;
        this.data = data;
    }

    public String getModelId() {
        return modelId;
    }

    public byte[] getData() {
        return data;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public double getPositionZ() {
        return positionZ;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleZ() {
        return scaleZ;
    }

    public float getRotateX() {
        return rotateX;
    }

    public float getRotateY() {
        return rotateY;
    }

    public float getRotateZ() {
        return rotateZ;
    }

    public float getAnchorPointX() {
        return anchorPointX;
    }

    public float getAnchorPointY() {
        return anchorPointY;
    }

    public float getAnchorPointZ() {
        return anchorPointZ;
    }

    public float getAlpha() {
        return alpha;
    }
}
