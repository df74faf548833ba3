package com.talvalia.tool.general.protocol;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;

/**
 * 板卡 UDP 命令：命令帧为 板地址(1字节) + 通道地址(1字节) + valueCode + expectValue，
 * 后两项是十六进制文本（如 "0A01"），每两个字符一个字节。
 */
public class CommandUtil {

    public static byte[] buildCmd(int boardAddr, int channelAddr, String valueCode, String expectValue) {
        byte[] value = hexToBytes(valueCode);
        byte[] expect = hexToBytes(expectValue);
        byte[] cmd = new byte[2 + value.length + expect.length];
        cmd[0] = (byte) boardAddr;
        cmd[1] = (byte) channelAddr;
        System.arraycopy(value, 0, cmd, 2, value.length);
        System.arraycopy(expect, 0, cmd, 2 + value.length, expect.length);
        return cmd;
    }

    /**
     * 每个字节转成 0~255 的整数。
     */
    public static int[] toHexArray(byte[] buffer) {
        int[] result = new int[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            result[i] = buffer[i] & 0xFF;
        }
        return result;
    }

    /**
     * 发送 buffer 到 remoteInet:receivePort，并在 timeout 毫秒内等待应答。应答写入 receiveBuffer，
     * 每个字节的两位十六进制文本依次加入 result。返回收到的字节数，超时或出错返回 -1。
     */
    public static int sendUdpData(DatagramSocket sendUDPSocket, InetAddress remoteInet, int receivePort,
                                  int timeout, byte[] buffer, byte[] receiveBuffer, List<String> result) {
        try {
            sendUDPSocket.setSoTimeout(timeout);
            sendUDPSocket.send(new DatagramPacket(buffer, buffer.length, remoteInet, receivePort));
            DatagramPacket receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
            sendUDPSocket.receive(receivePacket);
            int length = receivePacket.getLength();
            for (int i = 0; i < length; i++) {
                result.add(String.format("%02X", receiveBuffer[i] & 0xFF));
            }
            return length;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    private static byte[] hexToBytes(String hex) {
        if (hex == null) return new byte[0];
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
