/*
 * Wraps a byte array in a public mutable field; the constructor keeps the given reference without
 * copying.
 */
package jd.cdyjy.inquire.ui.widget.voiceVisualizer;

/**
 * 包含从Visualizer获取的FFT运算后的语音数据
 */
public class FFTData {
    public byte[] bytes;

    public FFTData(byte[] bytes) {
        this.bytes = bytes;
    }
}
