/*
 * Provides fixed villager dialogue lines grouped by topic. There are four topics of twelve lines
 * each, and the trade topic (index 3) adds three more lines from one of six work groups chosen by
 * the work index. count gives the number of lines, line maps any integer index onto a real line,
 * and choose picks a random index other than the previous one. Topic, work and branch indexes are
 * wrapped with floorMod, so out-of-range or negative values still select a line.
 */
package br.brinolio;

import java.util.Random;

/** Fixed dialogue lines for four topics; the trade topic adds lines for the villager's work. */
public final class Dialogues {
    private Dialogues(){}
    /**
     * Display names for the four topic indexes, in the same order as the rows of COMMON.
     */
    public static final String[] TOPICS={"Conversa","Rumores","Conselhos","Ofício"};
    /**
     * One row per topic, twelve lines each; the last row is the trade topic, which line extends
     * with WORK entries.
     */
    private static final String[][] COMMON={
      {   "Seja bem-vindo. A estrada trouxe companhia hoje.",
          "Uma conversa tranquila vale mais que um saco de ouro.",
          "Ainda h\u00e1 lugar junto ao fogo para quem chega em paz.",
          "Meu nome corre menos que minhas hist\u00f3rias.",
          "N\u00e3o julgue uma aldeia pelo tamanho de sua cerca.",
          "A vida aqui muda devagar, mas nunca fica parada.",
          "Viajantes trazem not\u00edcias que nenhum mapa consegue mostrar.",
          "A chuva passou. Talvez seja hora de retomar o caminho.",
          "Hoje o trabalho rendeu. Amanh\u00e3 veremos.",
          "H\u00e1 dias em que uma boa conversa j\u00e1 melhora tudo.",
          "Quem escuta antes de falar costuma aprender mais.",
          "Volte quando quiser. Sempre aparece algo para contar." },
      {   "Dizem que h\u00e1 luzes nas colinas quando a vila j\u00e1 dorme.",
          "Um viajante falou de ru\u00ednas para al\u00e9m das \u00e1rvores. Eu n\u00e3o vi.",
          "As caravanas t\u00eam evitado os caminhos sem tochas.",
          "Ouvi martelos durante a noite. Algu\u00e9m anda trabalhando demais.",
          "Uma ponte quebrada pode atrasar uma vila inteira.",
          "Quando os c\u00e3es ficam inquietos, os moradores fecham as portas.",
          "Toda aldeia tem uma hist\u00f3ria que ningu\u00e9m conta por inteiro.",
          "H\u00e1 quem procure tesouros; eu prefiro encontrar o caminho de volta.",
          "Nem toda trilha abandonada termina em ru\u00ednas.",
          "Os exploradores voltam com mapas e perguntas novas.",
          "As pessoas falam de uma grande colheita. Espero que tenham raz\u00e3o.",
          "Talvez seja s\u00f3 conversa, mas os bosques parecem mais silenciosos." },
      {   "Leve comida antes de levar lembran\u00e7as.",
          "Marque o caminho de volta. A coragem n\u00e3o substitui um mapa.",
          "Ferramentas gastas merecem cuidado antes de uma viagem.",
          "Uma tocha guardada pode fazer falta quando anoitecer.",
          "Guarde alguma Moeda para os dias dif\u00edceis.",
          "Uma mochila cheia demais transforma qualquer subida numa prova\u00e7\u00e3o.",
          "Observe antes de entrar. Portas abertas nem sempre s\u00e3o um convite.",
          "Descanse enquanto pode; a estrada raramente espera.",
          "N\u00e3o entregue um item de estima\u00e7\u00e3o numa troca apressada.",
          "At\u00e9 o melhor guerreiro precisa comer.",
          "Perguntar aos moradores costuma ser mais seguro que adivinhar.",
          "Fa\u00e7a um plano simples e deixe espa\u00e7o para imprevistos." },
      {   "Minhas mercadorias t\u00eam origem simples e serventia honesta.",
          "O pre\u00e7o depende do lote que consegui trazer.",
          "Quando o estoque acaba, preciso esperar novos suprimentos.",
          "Nem todos os mercadores encontram as mesmas coisas na estrada.",
          "Prefiro uma troca justa a um cliente arrependido.",
          "Quem cuida do equipamento gasta menos na pr\u00f3xima parada.",
          "O melhor item \u00e9 aquele que resolve seu problema.",
          "Conto meu estoque com cuidado. Promessas n\u00e3o enchem prateleiras.",
          "Uma boa ferramenta costuma durar mais que uma boa hist\u00f3ria.",
          "Trabalho pequeno tamb\u00e9m sustenta uma comunidade.",
          "As esmeraldas ainda circulam nas vilas. Aqui usamos Moeda.",
          "Volte depois de um dia de viagem; talvez o estoque esteja reposto." } };
    /**
     * Six work groups of three lines each, chosen by floorMod of the work index, so work 8 selects
     * row 2.
     */
    private static final String[][] WORK={
      {"P\u00e3o, luz e provis\u00f5es: gosto de vender o que ajuda a voltar vivo.","Aprendi a separar comida para a viagem e comida para o inverno.","Mantimentos simples sustentam jornadas extraordin\u00e1rias."},
      {"O ferro revela no martelo aquilo que escondia na pedra.","Uma l\u00e2mina bem cuidada n\u00e3o precisa parecer nova.","Passo mais tempo ajustando cabos que contando moedas."},
      {"Conhecer uma planta inclui saber quando deix\u00e1-la crescer.","Meu of\u00edcio pede paci\u00eancia e olhos atentos.","Nem todo ingrediente bonito merece ir para o caldeir\u00e3o."},
      {"Um livro conserva perguntas que o tempo tentou apagar.","Papel limpo tamb\u00e9m \u00e9 uma oportunidade.","Registro o que sei e deixo espa\u00e7o para o que ainda vou aprender."},
      {"Meu melhor mapa ainda tem cantos em branco.","Uma b\u00fassola aponta o norte, mas n\u00e3o escolhe seu destino.","Coleciono rotas seguras, n\u00e3o promessas de atalhos."},
      {"A terra responde melhor ao cuidado que \u00e0 pressa.","Uma semente pequena pode alimentar muita gente.","O cultivo ensina a preparar o amanh\u00e3 sem esquecer o hoje."} };

    /**
     * The trade topic gives 12 + 3 = 15 lines and every other topic gives 12.
     */
    public static int count(int topic,int work){ return topic==3?COMMON[3].length+WORK[Math.floorMod(work,6)].length:COMMON[Math.floorMod(topic,4)].length; }
    public static String line(int topic,int work,int branch){
        // The topic is wrapped before count is called, so count sees 0–3; branch 20 against a
        // count of 15 becomes 5.
        topic=Math.floorMod(topic,4); branch=Math.floorMod(branch,count(topic,work));
        // Trade indexes past the common twelve go into the work row: topic 3, work 8, branch 13
        // gives WORK[2][1].
        return topic==3&&branch>=COMMON[3].length?WORK[Math.floorMod(work,6)][branch-COMMON[3].length]:COMMON[topic][branch];
    }
    /** Picks a random line index, avoiding the previous one when it is valid. */
    public static int choose(int topic,int work,int previous,Random r){
        // With no valid previous index, any of the n lines may be drawn.
        int n=count(topic,work); if(previous<0||previous>=n) return r.nextInt(n);
        // Draws from n-1 values and shifts those at or above previous up by one, so previous is
        // never returned and every other index is equally likely: with previous 4, a draw of 4
        // gives 5 and a draw of 3 stays 3.
        int pick=r.nextInt(n-1); return pick>=previous?pick+1:pick;
    }
}
