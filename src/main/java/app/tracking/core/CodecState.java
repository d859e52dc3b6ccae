/*
 * Output buffer for BaseCoder, with its write position and valid byte count.
 */
package app.tracking.core;

/**
 * 编解码状态
 * 保存输出缓冲区及其当前写入位置和有效字节数
 */
public class CodecState {
    public byte[] buffer;

    public int count;

    public int pos;

}
