package app.tracking.core;

/**
 * 基础编码器抽象类
 * 定义编解码处理流程 委托给子类实现具体算法
 * 管理缓冲区扩容逻辑
 */
public abstract class BaseCoder {

    // 输入输出块大小 用于分块处理
    public final int unitBytes;

    public final int unitLength;

    // 行长度 编码时控制换行，0 表示不换行
    public final int lineLength;

    // 填充字节 '='
    public final byte padByte;
    // 每个处理块的最大处理长度 为 unitLength 的整数倍
    public final int chunkSize;

    // 构造函数由子类调用初始化参数
    public BaseCoder(int unitBytes, int unitLength, int chunkSize, int lineLength) {
        this.unitBytes = unitBytes;
        this.unitLength = unitLength;
        // 计算实际的块大小。只有当 chunkSize>0 且 lineLength>0 时有效，否则设为 0（即不分块）。
        // 块大小向下取整为 unitLength 的整数倍。
        boolean chunked = chunkSize > 0 && lineLength > 0;
        // Rounded down to a multiple of unitLength, e.g. chunkSize 78 with unitLength 4 gives 76.
        // It is 0 unless both chunkSize and lineLength are positive.
        this.chunkSize = chunked ? (chunkSize / unitLength) * unitLength : 0;
        this.lineLength = lineLength;
        this.padByte = '=';
    }

    /**
     * 子类实现：对从 inPos 开始的 inputCount 字节进行应用特定的处理（编码或解码）
     *
     * @param in      输入字节数组 处理的源数据，从 inPos 开始读取 inputCount 字节。
     * @param inPos   输入起始位置 in 数组中的起始下标。
     * @param details 详细信息（包括 CodecState） 起始位置、结束位置、缓冲区等。实现类可通过它获取状态并更新。
     */
    public abstract void process(byte[] in, int inPos, int inputCount, CodecState details);

    /**
     * 确保输出缓冲区有足够空间容纳 minBuffered 字节的数据。
     * 如果当前缓冲区不足，则扩大缓冲区容量（翻倍），并将之前已缓冲的数据复制到新缓冲区。
     *
     * @param minBuffered 需要缓冲的最小字节数
     * @param newStates   当前状态（包含缓冲区）
     * @return            足够空间的缓冲区（可能是新扩容后的缓冲区）
     */
    public byte[] ensureCapacity(int minBuffered, CodecState newStates) {
        // 当前缓冲区仍有足够空间
        if (newStates.buffer != null && newStates.buffer.length >= newStates.pos + minBuffered) {
            // Reuses the buffer while pos + minBuffered still fits.
            return newStates.buffer;
        }
        // 首次分配缓冲
        if (newStates.buffer == null) {
            // The first allocation is always 8192 bytes, and it resets pos and count.
            newStates.buffer = new byte[ 8192 ];
            newStates.pos = 0;
            newStates.count = 0;
        } else {
            // Grows by doubling once, e.g. 8192 to 16384. The whole old array is copied, so pos
            // and count keep pointing at the same bytes.
            byte[] grown = new byte[ newStates.buffer.length * 2 ];
            System.arraycopy(newStates.buffer, 0, grown, 0, newStates.buffer.length);
            newStates.buffer = grown;
        }
        return newStates.buffer;
    }
}
